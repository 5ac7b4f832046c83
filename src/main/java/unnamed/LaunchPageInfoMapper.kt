/*
 * Converts launch page records between the data layer's string-typed form and the domain
 * LaunchPageInfo, where launchType and jumpType are Ints.
 */
package unnamed

import com.mellarel.painterspace.data.datas.LaunchPageInfoData

class LaunchPageInfoMapper : AbstractListMapper<LaunchPageInfoData, LaunchPageInfo>() {

    /**
     * String.toInt throws NumberFormatException on a non-numeric type: "2" maps to 2, but "abc"
     * fails the whole mapping.
     */
    override fun mapItem(data: LaunchPageInfoData) = with(data) {
        LaunchPageInfo(
            launchType.toInt(),
            launchPageId,
            image,
            jumpType.toInt(),
            jumpContent
        )
    }

    override fun toJavaItem(info: LaunchPageInfo) = with(info) {
        LaunchPageInfoData(
            launchType.toString(),
            launchPageId,
            image,
            jumpType.toString(),
            jumpContent
        )
    }
}
