package unnamed;

/** Base of the screens that the maker's library shares between its apps. */
public class FenvaroBaseActivity extends BaseActivity {
}
