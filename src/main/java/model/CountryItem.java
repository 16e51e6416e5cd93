package model;

import java.util.Objects;

/**
 * A country of the holiday list: its display name and its .ics asset file name.
 */
public final class CountryItem {
    public int id;
    public String name;
    public String file;

    public CountryItem(int id, String name, String file) {
        this.id = id;
        this.name = name;
        this.file = file;
    }

    /**
     * Equal only when id, name and file all match. hashCode uses the same three fields, so items
     * can be set and map keys.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CountryItem)) return false;
        CountryItem c = (CountryItem) o;
        return id == c.id && Objects.equals(name, c.name) && Objects.equals(file, c.file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, file);
    }
}
