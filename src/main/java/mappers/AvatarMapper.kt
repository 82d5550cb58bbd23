package mappers

import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.models.global.Avatar as LegacyAvatar

/**
 * Maps the stored avatars to the avatar model that the older screens read (constant names as text).
 */
class AvatarMapper {
    fun map(avatars: List<Avatar>): List<LegacyAvatar> = avatars.map {
        LegacyAvatar(it.label, it.id, it.icon.name, it.color.name, it.type.name, it.displayLabel)
    }
}
