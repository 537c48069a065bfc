package unnamed

import android.content.Context
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.util.UUID

object StatisticsUtils {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Reports the install to rc2/ver: uu=user id, ii=app name, app_ver=version. A new install gets a
     * random user id, which is stored only once the server answers with head code 200.
     */
    fun uploadUser(context: Context, database: StatisticsDatabase, appName: String?): Boolean {
        if (appName.isNullOrEmpty()) return false
        val dao = database.getStatisticsDao()
        val user = dao.getUsers().firstOrNull() ?: StatisticsUser(UUID.randomUUID().toString())
        val head = hashMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json"
        )
        val request = hashMapOf(
            "uu" to user.userId,
            "ii" to appName,
            "app_ver" to getVersionName(context)
        )
        return try {
            val body = ApiServiceProvider.getApiService(context).statisticsUser(head, request).execute()
            if (body.isSuccessful && body.body()?.head?.code == 200) {
                dao.insertUser(user)
                true
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
