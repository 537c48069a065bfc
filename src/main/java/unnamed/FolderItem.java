package unnamed;

/** An image folder (MediaStore bucket) in the cover picker: its name, bucket id and image count. */
public final class FolderItem {
    public String name;
    public String id;
    public int count;
}
