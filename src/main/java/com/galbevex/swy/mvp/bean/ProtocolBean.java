package com.galbevex.swy.mvp.bean;

/**
 * An agreement text: an article like the help centre's, read for its title and content.
 */
public class ProtocolBean extends HelpBean.HelpCenterBean {
}
