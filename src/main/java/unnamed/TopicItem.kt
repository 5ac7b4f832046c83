package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A topic as the topic screens show it, mapped from TopicData by [TopicDataMapper]. It travels to
 * the detail screen as the "topic" argument.
 */
@Parcelize
data class TopicItem(
    val topicId: Int,
    val name: String,
    val description: String,
    val coverImg: String,
    val bgImg: String,
    val worksNum: Int,
    val color: Int,
    val worksList: List<TopicShowcaseItem>
) : Parcelable {

    val id: Long
        get() = topicId.toLong()

    val title: String
        get() = name

    val subtitle: String
        get() = description

    val imageUrl: String
        get() = coverImg
}

/**
 * One work shown with a topic in the list.
 */
@Parcelize
data class TopicShowcaseItem(
    val topicWorksId: Int,
    val image: String
) : Parcelable
