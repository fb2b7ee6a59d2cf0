/*
 * Shows a fixed 300 by 150 dialog asking the user to confirm an action that involves a quantity.
 * The constructor stores the quantity before building the buttons, because both the OK label and
 * the painted description are formatted with it through Game.textManager.getWithQuantity. Pressing
 * OK calls Game.controller.confirm() and then closes the dialog, while Cancel only closes it.
 */
import com.playray.client.StringDraw;
import com.playray.colorgui.GlossyButton;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ChoiceDialog extends DialogBase implements ActionListener
{
  private int quantity;
  private GlossyButton okButton, cancelButton;

  /**
   * Text keys by position: 0 description, 1 OK label, 2 cancel label, 3 title; they are looked up
   * through Game.textManager each time they are shown.
   */
  private static final String[] strings = new String[]
  {
    decode(""), /* descr */
    decode(""), /* ok */
    decode(""), /* cancel */
    decode(""), /* title */
  };

  // XOR-decodes an embedded string
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for (int n = 0; n < chars.length; n++)
    {
      int key;
      // The key repeats every five characters, so index 7 takes the case 2 key.
      switch (n % 5)
      {
        case 0:
          key = 6;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 23;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 101;
          break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }

  public ChoiceDialog(ClientWindow game, int quantity)
  {
    super(game, 300, 150);
    // Must be set before initButtons, which reads it for the OK label.
    this.quantity = quantity;
    initButtons();
  }

  public void paintContent(Graphics2D g)
  {
    g.setColor(getTextColor());
    g.setFont(Fonts.regular);
    // Wraps at 270 px from x = 15, leaving a 15 px margin on each side of the 300 px dialog.
    StringDraw.drawStringWithMaxWidth(g, Game.textManager.getWithQuantity(strings[0], quantity), 15, 35, -1, 270);
  }

  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();
    if (source == okButton)
    {
      Game.controller.confirm();
      // Confirm runs before close so the controller acts while the dialog still exists.
      close();
      return;
    }
    if (source == cancelButton)
    {
      close();
      return;
    }
  }

  @Override
  protected String getTitle()
  {
    return Game.textManager.get(strings[3]);
  }

  private void initButtons()
  {
    okButton = new GlossyButton(Game.textManager.getWithQuantity(strings[1], quantity), 1);
    okButton.setBounds(15, 105, 140, 30);
    okButton.addActionListener(this);
    add(okButton);

    cancelButton = new GlossyButton(Game.textManager.get(strings[2]), 3);
    cancelButton.setBounds(185, 105, 100, 30);
    cancelButton.addActionListener(this);
    add(cancelButton);
  }
}
