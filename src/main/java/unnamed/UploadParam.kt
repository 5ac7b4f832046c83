package unnamed

import com.mellarel.painterspace.data.datas.UploadParamData
import com.mellarel.painterspace.domain.usecases.account.UploadParamEntity

/** Where and with which token a file is uploaded (endpoint upload/token). */
typealias UploadParam = UploadParamEntity

/**
 * Maps the upload token of the server.
 */
class UploadParamMapper : AbstractListMapper<UploadParamData, UploadParam>() {
    override fun mapItem(item: UploadParamData): UploadParam = UploadParam(item.path, item.uploadToken)
}
