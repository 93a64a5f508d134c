package com.lorretec;

import java.util.ArrayList;
import java.util.List;

public final class EmptyListProvider extends FunctionBase implements Function0 {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    public EmptyListProvider() {
        super(0);
    }

    @Override
    public final List<ListItem> invoke() {
        return new ArrayList<>();
    }
}
