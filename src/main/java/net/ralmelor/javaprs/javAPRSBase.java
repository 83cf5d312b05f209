package net.ralmelor.javaprs;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;
import java.io.PrintStream;

/**
 * The applet: reads its parameters and shows the map whose image URL comes from the page.
 */
public class javAPRSBase extends Applet {
    javAPRSParams theParams;
    /** Where messages are printed. */
    PrintStream theSystem = System.out;
    APRSMap theMap;
    Image theStationIcon;

    public void init() {
        theParams = new javAPRSParams(this);
        theMap = new scriptMap(this);
        setLayout(new BorderLayout());
        add("Center", theMap);
    }

    public void start() {
        theMap.initMap();
    }

    void setUpIcons() {
        theStationIcon = getToolkit().getImage(getClass().getResource("station.gif"));
    }
}
