package storage;

import util.PrefsHelper;

/**
 * The player's name for the app's one preferences store (util.PrefsHelper).
 */
public class PrefManager extends PrefsHelper {
}
