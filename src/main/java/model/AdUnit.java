package model;

import java.util.List;

/**
 * One ad unit of the config: its id, the network sources loaded for it and the source tags it
 * rejects on the next config request.
 */
public interface AdUnit {
    String getId();

    List getAdList();

    List getRejectList();
}
