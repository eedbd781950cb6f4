/*
 * Holds the two navigation arguments of the photo-taken screen, a photo Uri and an Address, and
 * rebuilds them from a Bundle. fromBundle checks the keys in order, photoPath first, so a bundle
 * missing both reports photoPath. Instances are plain value holders whose equals and hashCode
 * cover both fields.
 */
package app.phototaken.view;

import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoTakenFragmentArgs implements NavArgs {
    public final Uri photoPath;
    public final Address address;

    public static final PhotoTakenFragmentArgs fromBundle(Bundle bundle) {
        Uri photoPath;
        Address address;
        if (bundle != null) {
            // Sets the class loader used when get unparcels the stored values.
            bundle.setClassLoader(PhotoTakenFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("photoPath")) {
                // Guards the cast below; Uri is Parcelable, so the check passes and the value is
                // read.
                if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
                    throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                photoPath = (Uri) bundle.get("photoPath");
                // photoPath must be both present and non-null, and either failure throws
                // IllegalArgumentException.
                if (photoPath == null) {
                    throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"photoPath\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("address")) {
                if (Parcelable.class.isAssignableFrom(Address.class) || Serializable.class.isAssignableFrom(Address.class)) {
                    // Unlike photoPath, a present key holding a null value is accepted and gives a
                    // null address.
                    address = (Address) bundle.get("address");
                    return new PhotoTakenFragmentArgs(photoPath, address);
                }
                throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
        }
        // A null bundle throws a NullPointerException that names the parameter.
        Intrinsics.throwNpe("bundle");
        throw null;
    }

    public PhotoTakenFragmentArgs(Uri photoPath, Address address) {
        this.photoPath = photoPath;
        this.address = address;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhotoTakenFragmentArgs) {
                PhotoTakenFragmentArgs that = (PhotoTakenFragmentArgs) other;
                if (Intrinsics.areEqual(this.photoPath, that.photoPath) && Intrinsics.areEqual(this.address, that.address)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Uri uri = this.photoPath;
        int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
        Address address = this.address;
        // photoPath's hash times 31, plus the address hash, with nulls counting as 0; with both
        // fields null the result is 0.
        return hashCode + (address != null ? address.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PhotoTakenFragmentArgs(photoPath=");
        builder.append(this.photoPath);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(")");
        return builder.toString();
    }
}
