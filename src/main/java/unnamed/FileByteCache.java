/*
 * Caches file contents as byte arrays in a hutool LFU cache whose fullness is measured in bytes,
 * not entries. The inner cache reports full once the outer usedSize exceeds capacity, and
 * subtracts each removed array's length from usedSize so the byte count stays in step.
 */
package unnamed;

import cn.hutool.cache.Cache;
import cn.hutool.cache.file.AbstractFileCache;
import cn.hutool.cache.impl.LFUCache;

import java.io.File;

public class FileByteCache extends AbstractFileCache {

	public FileByteCache(int capacity) {
		// The default per-file size limit is half the capacity, so a capacity of 1000 gives 500.
		this(capacity, capacity / 2);
	}

	public FileByteCache(int capacity, int maxFileSize) {
		this(capacity, maxFileSize, 0);
	}

	public FileByteCache(int capacity, int maxFileSize, long timeout) {
		super(capacity, maxFileSize, timeout);
	}

	@Override
	protected Cache<File, byte[]> initCache() {
		return new FileByteCacheImpl(capacity, timeout);
	}

	private class FileByteCacheImpl extends LFUCache<File, byte[]> {
		public FileByteCacheImpl(int capacity, long timeout) {
            super(capacity, timeout);
        }

		@Override
		public boolean isFull() {
			return FileByteCache.this.usedSize > capacity;
		}

		@Override
		protected void onRemove(File key, byte[] cachedObject) {
			// 如果有缓存被移除，则同步移除现有缓冲大小
			FileByteCache.this.usedSize -= cachedObject.length;
		}
	}
}
