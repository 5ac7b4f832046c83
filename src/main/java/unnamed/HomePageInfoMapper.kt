package unnamed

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

class HomePageInfoMapper(
    private val pictureMapper: PictureMapper2,
) : AbstractListMapper<HomePageInfoData, HomePage>() {
    override fun mapItem(item: HomePageInfoData) = HomePage(
        item.bannerList.map { Banner(it.bannerId, it.image, it.jumpType, it.jumpContent) },
        item.functionList.map { HomeFunctionEntity(it.functionId, it.preview) },
        item.categoryTemplateListList.map {
            CategoryEntity(it.categoryId, it.name, pictureMapper.mapList(it.templateList))
        },
    )
}
