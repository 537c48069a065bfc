package unnamed;

/** One entry of the visualizer screen's "more" menu: id 12 choose image, 13 change colour, 122 reset image. */
public final class PopupItem {
    public final String title;
    public final int id;

    public PopupItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
