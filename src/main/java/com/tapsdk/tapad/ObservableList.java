/*
 * Raw List extension that adds listener registration, snapshots, indexed access and conversion to
 * a plain List.
 */
package com.tapsdk.tapad;

import java.util.List;

public interface ObservableList extends List {

	void addEntry(RenderListener listener);

	ObservableList snapshot();

    Object getAt(int i);

    List<?> toList();
}
