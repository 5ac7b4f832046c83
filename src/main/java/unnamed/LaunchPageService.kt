package unnamed

import com.mellarel.painterspace.data.datas.LaunchPageInfoData

interface LaunchPageService {

    /**
     * Bound to the launch/page path; the result wraps LaunchPageInfoData.
     */
    @f40("launch/page")
    fun getLaunchPage(): ld<LaunchPageInfoData>

}
