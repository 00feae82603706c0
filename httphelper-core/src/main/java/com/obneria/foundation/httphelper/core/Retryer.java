/*
 * Decides whether a failed call may be tried again: retry() returning allows another attempt, and
 * retry() throwing stops.
 */
package com.obneria.foundation.httphelper.core;

public interface Retryer {
    void retry(HttpInvokeException e);

    Retryer clone();

    class DefaultRetryer implements Retryer{
        int count = 0;
        int retryTimes;

        public DefaultRetryer(int retryTimes) {
            this.retryTimes = retryTimes;
        }

        @Override
        public void retry(HttpInvokeException e) {
            // With retryTimes 2, the first two calls return and the third rethrows e.
            if(count >= retryTimes){
                assert e != null;
                throw e;
            }
            count ++;
        }

        @Override
        public Retryer clone() {
            return new DefaultRetryer(retryTimes);
        }
    }
}
