/*
 * Each level carries an int, and the declaration order NORMAL, HIGH, LOW does not follow the
 * values 2, 5, 0.
 */
package com.lorretec;

public enum PriorityLevel {
    NORMAL(2),                // 普通
    
    HIGH(5),                  // 高
    
    LOW(0);                   // 低
    
    int type;
    
    PriorityLevel(int type) {
        this.type = type;
    }
}
