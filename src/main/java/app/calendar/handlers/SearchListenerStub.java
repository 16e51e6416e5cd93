package app.calendar.handlers;

import androidx.appcompat.widget.SearchView;

/**
 * Declares no members of its own beyond the SearchView.k_2 type.
 */
public final class SearchListenerStub implements SearchView.k_2 {
}
