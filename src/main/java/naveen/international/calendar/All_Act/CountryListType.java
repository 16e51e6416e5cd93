/*
 * Gson type token that describes a List of CountryItem values.
 */
package naveen.international.calendar.All_Act;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import model.CountryItem;

public final class CountryListType extends TypeToken<List<CountryItem>> {
}
