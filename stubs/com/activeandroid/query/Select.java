// Stand-in for ActiveAndroid's Select query builder (SELECT * FROM the table of a Model class).
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    /**
     * Always selects every column; ActiveAndroid's Select can also name columns.
     */
    public From from(Class<? extends Model> table) { return new From(table); }
}
