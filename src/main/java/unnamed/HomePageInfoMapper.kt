/*
 * Turns one server home page record into a HomePage. Banners and categories go through their own
 * list mappers.
 */
package unnamed

import com.mellarel.painterspace.data.datas.HomePageInfoData

class HomePageInfoMapper(
    private val bannerMapper: BannerDataMapper,
    private val categoryMapper: CategoryConverter,
) : AbstractListMapper<HomePageInfoData, HomePage>() {
    override fun mapItem(item: HomePageInfoData): HomePage {
        // Each function entry keeps only its id and preview.
        return HomePage(
            banners = bannerMapper.mapList(item.bannerList),
            sections = item.functionList.map { HomeFunctionEntity(it.functionId, it.preview) },
            categories = categoryMapper.mapList(item.categoryTemplateListList),
        )
    }
}
