package fennovio.app.writebengalionphoto.utils;

import com.xiaopo.flying.sticker.StickerView;

/**
 * One entry of the editor's sticker record: the sticker view and whether a text sticker was added.
 */
public class StickerListModel {
    private StickerView stickers;
    private boolean isTextSticker;

    public void setStickers(StickerView stickers) {
        this.stickers = stickers;
    }

    public void setIsTextSticker(boolean isTextSticker) {
        this.isTextSticker = isTextSticker;
    }
}
