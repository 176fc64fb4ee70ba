package app.countdown;

import android.os.Handler;

/**
 * Background thread that sends the remaining count to a Handler once per second,
 * counting down to -1.
 */

public class CountdownThread extends Thread{

    /**
     * Keeps track of the seconds left.
     */
    private int remaining;

    /**
     * Receives the remaining count as the message's what value.
     */
    private Handler handler;

    /**
     * The CountdownThread class constructor completes its initialization using the remaining
     * parameter values passed to it.
     * @param remaining The count down value
     * @param h         The Handler instance that receives the count.
     */
    public CountdownThread(int remaining, Handler h){
        this.remaining = remaining;
        this.handler = h;
    }

    @Override
    public void run(){
        try{
            while (remaining >= -1){
                handler.sendEmptyMessage(remaining);
                Thread.sleep(1000);
                remaining--;
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
