/*
 * Gson type token that captures the generic type List<CountryItem>, so deserialised JSON keeps its
 * element type.
 */
package app.calendar.handlers;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import model.CountryItem;

public final class MeetingListTypeToken extends TypeToken<List<CountryItem>> {
}
