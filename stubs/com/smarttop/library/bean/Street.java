// Stand-in for the smarttop JD-style address selector (not served): a street (township).
package com.smarttop.library.bean;

public class Street {
    public String name;
    public String code;
}
