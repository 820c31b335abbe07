package app.store;

import android.content.Context;

import task.BaseTask;
import app.ads.AppContainer;
import storage.StorageFile;

/**
 * Task whose execute writes the key into a StorageFile, opened at construction on the path the
 * app's file helper resolves for the given name.
 */
public final class CacheSetupTask extends BaseTask {
  public final StorageFile store;
  public final String key;

  public CacheSetupTask(Context context, String name, String key) {
      super(5);
      String path = AppContainer.instance.fileHelper.getFilePath(context, name);
      this.store = new StorageFile(path);
      this.key = key;
  }

  @Override
  public final void execute() {
      store.save(key);
  }
}
