/*
 * Settles one decision per instance: the first proposal stored through compare-and-set wins, and
 * every later perform returns that same stored value. Subclasses supply the proposal and a
 * callback that runs on each call with the argument and the decision, whether or not this call
 * made it.
 */
package com.lorretec;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusDecider extends OperationDescriptor {
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider.class, Object.class, "_consensus");
    /**
     * NO_DECISION marks the undecided state; the field changes only through CONSENSUS_UPDATER.
     */
    private volatile Object _consensus = FileTypeUtils.NO_DECISION;

    public abstract MarkerSymbol createProposal(Object obj);

    public abstract void onDecided(Object obj, Object obj2);

    @Override
    public final Object perform(Object obj) {
        Object decision = this._consensus;
        MarkerSymbol noDecision = FileTypeUtils.NO_DECISION;
        if (decision == noDecision) {
            // A proposal is made only when no decision is seen, and the field is read again
            // afterwards because another thread may have decided meanwhile; a losing proposal is
            // dropped.
            MarkerSymbol proposal = createProposal(obj);
            decision = this._consensus;
            if (decision == noDecision) {
                boolean decided;
                // only the first proposal to be stored wins
                while (true) {
                    if (CONSENSUS_UPDATER.compareAndSet(this, noDecision, proposal)) {
                        decided = true;
                        break;
                    }
                    if (CONSENSUS_UPDATER.get(this) != noDecision) {
                        decided = false;
                        break;
                    }
                }
                if (decided) {
                    decision = proposal;
                } else {
                    decision = this._consensus;
                }
            }
        }
        onDecided(obj, decision);
        return decision;
    }
}
