package fennovio.app.writebengalionphoto.myinterface;

/**
 * A background category tile was picked: its asset folder and position.
 */
public interface Ctegaryselectinterface {
    void onctgarytypeselect(String type, int position);
}
