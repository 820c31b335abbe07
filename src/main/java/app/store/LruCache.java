/*
 * One class serves several unrelated roles chosen by its constructor, with store, maxSize and size
 * reinterpreted for each role. Mode 3 gives a synchronized LRU cache: put2 adds sizes to an
 * access-ordered LinkedHashMap of CacheEntry values and trimToSize evicts the eldest entries.
 * Other modes give a throttle in which allowRequest admits a call only once maxSize milliseconds
 * have passed since the last admitted one. The no-arg constructor backs recordFailure, which
 * collects exceptions and rethrows them once a deadline passes, and the FileChannel constructor
 * lets d hash a region of the file.
 */
package app.store;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.CH;
import com.google.android.gms.internal.ads.u3;

import app.ads.AppContainer;
import cache.CacheEntry;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache implements u3 {
   public long maxSize;
   public long size;
   // Depending on the constructor: an LRU map, a lock object, a pending exception or a file channel.
   public Object store;

   public LruCache(long maxSize, int mode) {
      switch (mode) {
         case 3:
            // Access order true makes get move an entry to the end, so iteration starts at the
            // least recently used entry.
            this.store = new LinkedHashMap(100, 0.75F, true);
            this.maxSize = maxSize;
            break;
         default:
            // size starts at Long.MIN_VALUE so the first allowRequest is never throttled.
            this.size = Long.MIN_VALUE;
            this.store = new Object();
            this.maxSize = maxSize;
      }

   }

   public LruCache() {
      // Long.MIN_VALUE + 1 marks "no deadline set" for recordFailure.
      this.maxSize = -9223372036854775807L;
      this.size = -9223372036854775807L;
   }

   public LruCache(FileChannel fileChannel, long offset, long length) {
      this.store = fileChannel;
      // maxSize holds the start of the file region and size holds its length, which k returns.
      this.maxSize = offset;
      this.size = length;
   }

    public synchronized  Object get2(Object key) {
      // Under access order this lookup also marks the entry as most recently used.
      CacheEntry cacheEntry = (CacheEntry)((LinkedHashMap)this.store).get(key);
      Object value;
      if (cacheEntry != null) {
         value = cacheEntry.value;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Each entry counts as 1, so maxSize is an entry count unless a subclass overrides this.
    */
   public int sizeOf(Object value) {
      return 1;
   }

    public void entryRemoved(Object key, Object value) {
   }

   @Override
   public void d(MessageDigest[] digests, long offset, int length) throws IOException {
      // offset is relative to the region start; for example, a region at 4096 with offset 100 maps
      // from byte 4196.
      offset += this.maxSize;
      FileChannel fileChannel = (FileChannel)this.store;
      MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, offset, length);
      mappedByteBuffer.load();

      for(int index = 0; index < digests.length; ++index) {
         MessageDigest messageDigest = digests[index];
         ((Buffer) mappedByteBuffer).position(0);
         messageDigest.update(mappedByteBuffer);
      }

   }

    public synchronized  Object put2(Object key, Object value) {
      int entrySize = this.sizeOf(value);
      long entrySizeLong = (long)entrySize;
      // An entry whose size reaches maxSize is reported as removed and never stored; with the
      // default size of 1 and maxSize 1, nothing is cached.
      if (entrySizeLong >= this.maxSize) {
         this.entryRemoved(key, value);
         return null;
      }
      if (value != null)
      this.size += entrySizeLong;
      CacheEntry newEntry;
      if (value == null) {
         newEntry = null;
      } else {
         newEntry = new CacheEntry(value, entrySize);
      }

      CacheEntry previous = (CacheEntry)((LinkedHashMap)this.store).put(key, newEntry);
      // Replacing a key subtracts the old entry's size, and entryRemoved fires only when the old
      // value differs from the new one.
      if (previous != null) {
         this.size -= (long)previous.size;
         if (!previous.value.equals(value)) {
            this.entryRemoved(key, previous.value);
         }
      }

      // Trimming runs after the insert, so the new entry is the most recent and is evicted last.
      this.trimToSize(this.maxSize);
      Object result;
      if (previous != null) {
         result = previous.value;
      } else {
         result = null;
      }

      return result;
   }

    public synchronized  void trimToSize(long limit) {
      while(true) {
         // Entries are removed from the front, least recently used first, until size fits limit;
         // with maxSize 2 and three entries, only the oldest is dropped.
         while (size > limit) {
            Iterator iterator = ((LinkedHashMap)this.store).entrySet().iterator();
            Map.Entry eldest = (Map.Entry) iterator.next();
             CacheEntry cacheEntry = (CacheEntry) eldest.getValue();
            this.size -= (long)cacheEntry.size;
            Object key = eldest.getKey();
            iterator.remove();
            this.entryRemoved(key, cacheEntry.value);
         }

         return;
      }
   }

   public void setMaxSize(long maxSize) {
      // Locks on store, the same monitor allowRequest uses.
      synchronized(this.store) {
         this.maxSize = maxSize;
      }

   }

   public void recordFailure(Exception exception) {
      long elapsedRealtime = SystemClock.elapsedRealtime();
      // The first exception seen is kept as the one that will be thrown.
      if ((Exception)this.store == null) {
         this.store = exception;
      }

      // The first failure starts a 200 ms deadline, unless CH.b0 is positive under CH.Z, in which
      // case the deadline stays unset.
      if (this.maxSize == -9223372036854775807L) {
         boolean busy;
         synchronized (CH.Z) {
            busy = CH.b0 > 0;
         }
         if (!busy) {
            this.maxSize = 200L + elapsedRealtime;
         }
      }

      long deadline = this.maxSize;
      // Once the deadline passes, the first exception is thrown with the current one added as
      // suppressed, and all state is reset. For example, a first failure at 1000 sets the deadline
      // to 1200, and a failure at 1250 throws.
      if (deadline != -9223372036854775807L && elapsedRealtime >= deadline) {
         Exception first = (Exception)this.store;
         if (first != exception) {
            first.addSuppressed(exception);
         }

         Exception pending = (Exception)this.store;
         this.store = null;
         this.maxSize = -9223372036854775807L;
         this.size = -9223372036854775807L;
         throw sneakyThrow(pending);
      } else {
         this.size = elapsedRealtime + 50L;
      }
   }

   public boolean allowRequest() {
      synchronized(this.store) {
         AppContainer.instance.clock.getClass();
         long now = SystemClock.elapsedRealtime();
         long last = this.size;
         long interval = this.maxSize;
         // For example, with interval 1000 and last 5000, a call at 5500 is refused, while one at
         // 6000 is admitted and becomes the new last.
         boolean throttled = interval + last > now;
         boolean allowed = true;
         if (!throttled) {
            this.size = now;
         } else {
            allowed = false;
         }
          return allowed;
      }
   }

   @Override
   public long k() {
      // size means the region length, the next-check time or the total entry size, depending on
      // the constructor.
      return this.size;
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
