/*
 * Checks that RandomHolder keeps one Random per thread: two calls on the test thread return the
 * same instance, while a call on a separate executor thread returns a different one.
 */
package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomHolderTest {
    @Test
    public void oneRandomPerThread() throws Exception {
        RandomHolder holder = new RandomHolder();
        Random mine = holder.getRandom();
        assertSame(mine, holder.getRandom());
        Random other = Executors.newSingleThreadExecutor().submit(holder::getRandom).get(5, TimeUnit.SECONDS);
        assertNotSame(mine, other);
    }
}
