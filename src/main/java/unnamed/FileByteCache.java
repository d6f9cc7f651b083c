package unnamed;

import java.io.File;

public class FileByteCache extends cn.hutool.cache.file.AbstractFileCache {

	public FileByteCache(int capacity) {
		this(capacity, capacity / 2);
	}

	public FileByteCache(int capacity, int initialCapacity) {
		this(capacity, initialCapacity, 0);
	}

	public FileByteCache(int capacity, int initialCapacity, long timeout) {
		super(capacity, initialCapacity, timeout);
	}

	@Override
	protected cn.hutool.cache.Cache<File, byte[]> initCache() {
		return new FileByteCacheImpl(capacity, timeout);
	}

	private class FileByteCacheImpl extends cn.hutool.cache.impl.LFUCache<File, byte[]> {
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
