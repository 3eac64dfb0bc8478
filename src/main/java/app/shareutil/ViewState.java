package app.shareutil;

import android.view.View;

import app.search.callbacks.SearchActivityRef;

public final class ViewState {
    public SearchActivityRef state;
    public int index;
    public View view;
}
