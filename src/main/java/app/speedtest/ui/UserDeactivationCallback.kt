package app.speedtest.ui

import android.content.Context
import android.widget.Toast
import app.speedtest.ui.AccountFragment
import app.util.Util
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.model.ResponseData
import com.zalravex.solution.speed.test.rest.ApiService
import app.speedtest.callbacks.ApiCallback
import app.speedtest.callbacks.Deferred
import app.speedtest.callbacks.Result

internal class UserDeactivationCallback(
    private val context: Context,
    private val fragment: AccountFragment,
    private val responseData: ResponseData
) :
    ApiCallback<ApiService.Response?> {
    override fun onFailure(call: Deferred<ApiService.Response?>, t: Throwable) {
        val errorMessage = fragment.getString(R.string.temp_our_servers_are_busy_please_try_again_later)
        fragment.showMessage(errorMessage)
    }

    override fun onResponse(call: Deferred<ApiService.Response?>, response: Result<ApiService.Response?>) {
        if (response.raw.isSuccessful && response.body?.errorCode == "0") {
            Toast.makeText(context, fragment.getString(R.string.temp_account_deactivated), Toast.LENGTH_SHORT)
                .show()
            val user = responseData.data.user
            val newUser = user.copy(
                verified = false
            )
            val newData = responseData.data.copy(user = newUser)
            val newResponseData = responseData.copy(data = newData)
            Util.saveUserData(context, newResponseData, false)
        } else {
            Toast.makeText(context, fragment.getString(R.string.temp_our_servers_are_busy_please_try_again_later), Toast.LENGTH_SHORT)
                .show()
        }
        fragment.progressDialog?.dismiss()
        fragment.updateAccountInfo()
    }
}
