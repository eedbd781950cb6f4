/*
 * Holds one date label as a list item. getVariableId, isSameContent and equals all key on that
 * label alone, so two headers with the same text count as the same item with the same content.
 */
package app.gallery.state;

import app.recyclerview.BindableItem;

import kotlin.jvm.internal.Intrinsics;

public final class DateViewState implements BindableItem {
    public final CharSequence date;

    public DateViewState(CharSequence date) {
        this.date = date;
    }

    @Override
    public int getVariableId() {
        // Unlike hashCode below, this dereferences date directly, so it expects a non-null label.
        return this.date.hashCode();
    }

    @Override
    public boolean isSameContent(Object other) {
        return other instanceof DateViewState && Intrinsics.areEqual(((DateViewState) other).date, this.date);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("DateViewState(date=").append(this.date).append(")").toString();
    }

    @Override
    public int hashCode() {
        CharSequence date = this.date;
        return date != null ? date.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        // Identity matches first; otherwise only another DateViewState with an equal label
        // matches, and two null labels count as equal.
        if (this != other) {
            if (other instanceof DateViewState) {
                DateViewState that = (DateViewState) other;
                if (Intrinsics.areEqual(this.date, that.date)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
