package fennovio.app.writebengalionphoto.myinterface;

import java.util.List;

/**
 * The marked sticker indexes, sent again after every change.
 */
public interface Stickerselectinterface {
    void onstickerselect(List<Integer> selectedindex);
}
