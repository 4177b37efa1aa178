package com.tapsdk.tapad;

/** Event for {@link DownloadPresenter#handleEvent}: its views are gone, drop the listeners. */
public final class EmptyDataSource {
}
