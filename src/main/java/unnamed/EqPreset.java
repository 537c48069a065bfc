package unnamed;

/** One equalizer preset: its row id, its name and its band levels in dB (5 or 10 used). */
public final class EqPreset {
    public int id;
    public String name;
    public final int[] bandValues = new int[10];
}
