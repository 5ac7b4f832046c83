package unnamed

import com.mellarel.painterspace.data.datas.BannerData
import com.mellarel.painterspace.data.datas.HomePageInfoData
import com.mellarel.painterspace.data.datas.PictureData

class PictureMapper2 : AbstractListMapper<PictureData, RemotePicture>() {
    override fun mapItem(item: PictureData) = with(item) {
        RemotePicture(
            templateId,
            name,
            grayUrl,
            previewUrl,
            url,
            showType,
            jumpContent,
            productType,
            isUnlock == 1,
        )
    }
}

class BannerMapper : AbstractListMapper<BannerData, Banner>() {
    override fun mapItem(item: BannerData) = Banner(item.bannerId, item.image, item.jumpType, item.jumpContent)
}

class HomePageInfoMapper(
    private val bannerMapper: BannerMapper,
    private val categoryConverter: CategoryConverter,
) : AbstractListMapper<HomePageInfoData, HomePage>() {
    override fun mapItem(item: HomePageInfoData) = HomePage(
        bannerMapper.mapList(item.bannerList),
        item.functionList.map { HomeFunctionEntity(it.functionId, it.preview) },
        categoryConverter.mapList(item.categoryTemplateListList),
    )
}
