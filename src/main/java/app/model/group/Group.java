/*
 * Parse subclass for the Group class that stores a name, a color as a hex string and a group code,
 * and reaches members through the teamMembers relation. Getters never return null: a missing name
 * or code reads as a default, and a bad color reads as black. The members list is a plain field
 * that the group lookup coroutines fill from the relation's query.
 */
package app.model.group;

import android.graphics.Color;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parse object for a group with a name, a color, a group code and a relation to its members.
 */
@ParseClassName("Group")
public final class Group extends ParseObject {

    /**
     * A plain field, not a Parse key, so it is never saved; it stays empty until a lookup assigns
     * it.
     */
    public List<? extends ParseUser> members = EmptyList.INSTANCE;

    public Group() {
        // "_Automatic" makes Parse take the class name from the @ParseClassName annotation.
        super("_Automatic");
    }

    public final void setColor(int value) {
        // Masking keeps the low 24 bits and drops alpha: 0xFF336699 becomes "#336699", and -1
        // becomes "#FFFFFF".
        String format = String.format("#%06X", value & 0xffffff);
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        put("groupColor", format);
    }

    public final void setName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        put("name", value);
    }

    public final String getGroupCode() {
        String code = getString("groupCode");
        if (code == null) {
            // A missing code reads as "Unknown" instead of null.
            code = "Unknown";
        }
        Intrinsics.checkExpressionValueIsNotNull(code, "getString(\"groupCode\") ?: \"Unknown\"");
        return code;
    }

    public final int getColor() {
        int value;
        try {
            value = Color.parseColor(getString("groupColor"));
        }
        catch (Exception ignored) {
            // Any failure to parse, including a missing value, falls back to black.
            value = Color.BLACK;
        }
        return value;
    }

    public final ParseRelation<ParseUser> getMembersRelation() {
        // Its query is what the lookups run to fill members.
        ParseRelation<ParseUser> relation = getRelation("teamMembers");
        Intrinsics.checkExpressionValueIsNotNull(relation, "getRelation<ParseUser>(MEMBERS)");
        return relation;
    }

    public final String getName() {
        String name = getString("name");
        if (name == null) {
            // A missing name reads as an empty string.
            name = "";
        }
        Intrinsics.checkExpressionValueIsNotNull(name, "getString(\"name\") ?: \"\"");
        return name;
    }
}
