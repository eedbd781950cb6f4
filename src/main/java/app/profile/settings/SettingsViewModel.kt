package app.profile.settings

import androidx.lifecycle.MediatorLiveData
import app.common.viewmodel.UiEvent
import com.cydevex.obobApp.R
import f.n.j_2

class SettingsViewModel {

    val nameItem = SettingsState(R.string.edit_name, R.drawable.edit, SettingsState.SettingsAction.NameAction())

    val companyItem = SettingsState(R.string.edit_company_name, R.drawable.edit, SettingsState.SettingsAction.CompanyNameAction())

    val mobileDataItem = SettingsState(R.string.use_mobile_data, R.drawable.ic_mobile_data_upload, SettingsState.SettingsAction.MobileNetworkAction())


    // Setting this flag also passes it on to every settings item.
    val backPressCallback: j_2 = object : j_2(false) {
        override fun i(value: Boolean) {

           // f changes and g runs only on a real change. The items below still receive every
           // value, repeats included.
           if (value != f) {
                f = value
               g()
           }

            nameItem.clickEvents.i(value)
            companyItem.clickEvents.i(value)
            mobileDataItem.clickEvents.i(value)
        }
    }

    /**
     * Merges the actions of all three items into one stream. Its value is whichever action was
     * emitted last.
     */
    val actions = MediatorLiveData<UiEvent>()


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
           (it as SettingsState.SettingsAction.MobileNetworkAction).mobileNetworkEnabled = !mobileDataItem.expandEvents.f
            actions.value = it
        }
    }
}
