// Stand-in for the CSJ ad SDK: TTAdConstant, the SDK's constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    int AD_TYPE_COMMON_VIDEO = 0;
    int AD_TYPE_PLAYABLE_VIDEO = 1;
    int AD_TYPE_PLAYABLE = 2;

    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
