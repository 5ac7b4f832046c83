package unnamed

import com.mellarel.painterspace.data.datas.GlobalConfigData

/**
 * Fetches GlobalConfigData from the config/launch path.
 */
interface LaunchConfigApi {
    @f40("config/launch")
    fun fetchLaunchConfig(): ld<GlobalConfigData>
}
