package app.calendar.handlers;

import androidx.appcompat.widget.SearchView;

/**
 * Close listener of the home search; returning false keeps SearchView's own close behaviour.
 */
public final class SearchListenerStub implements SearchView.OnCloseListener {
    @Override
    public boolean onClose() {
        return false;
    }
}
