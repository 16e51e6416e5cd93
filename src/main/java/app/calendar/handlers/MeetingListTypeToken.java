package app.calendar.handlers;

import java.util.List;

import d9.TypeToken;

import mb.CountryItem;

/**
 * Captures the full generic type List<CountryItem>, which a plain class literal cannot carry.
 */
public final class MeetingListTypeToken extends TypeToken<List<CountryItem>> {
}
