/*
 * Navigation directions that carry an optional address and photo URI from the camera screen to the
 * photo-taken destination. Reading arguments builds a new Bundle holding both values under the
 * keys "address" and "photoPath", and actionId names the navigation action to run. Two instances
 * compare and hash equal when both fields match.
 */
package app.camera

import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cydevex.obobApp.R
import java.io.Serializable

class ActionCameraToPhotoTaken(val address: Address?, val photoPath: Uri?) : NavDirections {
    
    override val arguments: Bundle
        get() {
        return Bundle().apply {
            // Android's Address implements Parcelable, so this first branch is the one taken, and
            // the Serializable and exception branches are never reached.
            if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                putParcelable("address", this@ActionCameraToPhotoTaken.address)
            } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                putSerializable("address", this@ActionCameraToPhotoTaken.address as Serializable?)
            } else {
                throw UnsupportedOperationException(Address::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("photoPath", this@ActionCameraToPhotoTaken.photoPath as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("photoPath", this@ActionCameraToPhotoTaken.photoPath as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int
        get() {
        return R.id.action_camera_to_photo_taken
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals this class.
        if (other?.javaClass != javaClass) return false

        other as ActionCameraToPhotoTaken

        if (address != other.address) return false
        if (photoPath != other.photoPath) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so with a null address and a photoPath hashing to 7, the
        // result is 31 * 0 + 7 = 7.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (photoPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionCameraToPhotoTaken(address=$address, photoPath=$photoPath)"
    }
}
