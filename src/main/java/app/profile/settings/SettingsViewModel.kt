package app.profile.settings

import androidx.lifecycle.MediatorLiveData
import app.common.viewmodel.UiEvent
import com.cydevex.obobApp.R
import androidx.databinding.ObservableBoolean

class SettingsViewModel {

    @JvmField val nameItem = SettingsState(R.string.edit_name, R.drawable.edit, SettingsState.SettingsAction.NameAction())

    @JvmField val companyItem = SettingsState(R.string.edit_company_name, R.drawable.edit, SettingsState.SettingsAction.CompanyNameAction())

    @JvmField val mobileDataItem = SettingsState(R.string.use_mobile_data, R.drawable.ic_mobile_data_upload, SettingsState.SettingsAction.MobileNetworkAction())


    // Setting this flag also passes it on to every settings item.
    @JvmField val isExpanded: ObservableBoolean = object : ObservableBoolean(false) {
        override fun set(value: Boolean) {

           // The value changes and is told only on a real change. The items below still receive
           // every value, repeats included.
           super.set(value)

            nameItem.isVisible.set(value)
            companyItem.isVisible.set(value)
            mobileDataItem.isVisible.set(value)
        }
    }

    /**
     * Merges the actions of all three items into one stream. Its value is whichever action was
     * emitted last.
     */
    @JvmField val actions = MediatorLiveData<UiEvent>()


    init {

        // The name and company actions are forwarded unchanged.
        actions.addSource(nameItem.actionLiveData) {
            actions.value = it
        }

        actions.addSource(companyItem.actionLiveData) {
            actions.value = it
        }

        actions.addSource(mobileDataItem.actionLiveData) {
           // The action carries the opposite of the item's current state.
           (it as SettingsState.SettingsAction.MobileNetworkAction).mobileNetworkEnabled = !mobileDataItem.isChecked.get()
           // and the item takes it, so the next tap turns it back
           mobileDataItem.isChecked.set(it.mobileNetworkEnabled)
            actions.value = it
        }
    }
}
