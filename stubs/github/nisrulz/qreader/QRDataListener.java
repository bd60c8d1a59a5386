// Stand-in for github.nisrulz.qreader.QRDataListener of QREader (not served here).
package github.nisrulz.qreader;

public interface QRDataListener {
    void onDetected(String data);
}
