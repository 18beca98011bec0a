/*
 * Pairs an Event with an arbitrary data object in one Serializable value; serializing it also
 * needs mData to be serializable. RESULT_ANALYZE is the only event.
 */
package com.brinoren.bus;

import java.io.Serializable;

public class BusData implements Serializable {
  private static final long serialVersionUID = 4515745773037505663L;

  private Event mEvent;
  private Object mData;

  public BusData() {
  }

  public BusData(Event event) {
    setEvent(event);
  }

  public Event getEvent() {
    return mEvent;
  }

  public void setEvent(Event event) {
    mEvent = event;
  }

  public Object getData() {
    return mData;
  }

  public void setData(Object data) {
    mData = data;
  }

  /**
   * Event
   */
  public enum Event {
    RESULT_ANALYZE
  }
}
