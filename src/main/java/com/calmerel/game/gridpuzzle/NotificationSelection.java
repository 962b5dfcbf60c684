/*
 * Builds a reminder-setup window over a full-screen dark backdrop, with an hour-and-minute picker,
 * a choice of 1 to 3 games, and Back and Done buttons. Done writes the choice to libGDX
 * preferences under setAlarm, directHour, directMinute and directGameCount, asks the platform to
 * set a push notification and slides the window off; Back only slides it off. When setAlarm is
 * already true, a side board shows the saved alarm and reveals a Remove button. Remove clears the
 * flag, cancels the platform notification and takes the board away.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.EGdx;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

import alroTo.ribbon.Ribbon;

public class NotificationSelection extends Character2D {

	DateBox[] counterButtonList;
	Button dateRibbonOverlay;
	Ribbon gameCountRibbon;
	Ribbon dateRibbon;
	Button bg;

	DatePicker datePicker;
	Character2D tick;

	int selectedGameCount = 1;

	ButtonGlowRed displayBoard;
	Button removeBtn;

	public NotificationSelection(float x, float y, float w, float h, int z) {
		super(x, y, w, h, z, ConstantAsset.INFO_WINDOW);
		// The backdrop covers the whole screen one z level below the window. closeMe kills it at
		// once while the window slides away.
		bg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), z - 1, "data/gridpuzzle/black_bg.png");
		addElement(bg);

		construct();
	}

	@Override
	public void init() {
		super.init();
	}

	/**
	 * createTimePicker must run first, because the game-count panel's x is taken from the picker's
	 * width.
	 */
	private void construct() {
		createTimePicker();
		createGameCounterButtons();
		createSubmiButton();
		createDisplay();
	}

	/**
	 * Runs only when an earlier Done left setAlarm true. The label shows count, hour and minute as
	 * stored, so 2 games at 7 and 30 shows "2 @ 7:30".
	 */
	private void createDisplay() {
		Preferences prefs = Gdx.app.getPreferences(EGdx.PREF_NAME);
		if (prefs.getBoolean("setAlarm", false)) {
			String time = prefs.getInteger("directGameCount") + " @ " + prefs.getInteger("directHour") + ":"
					+ prefs.getInteger("directMinute");

			displayBoard = new ButtonGlowRed(getX() + getW() + 20, getY() + getH() - 10 - 200, 200, 200, getZ(),
					ConstantAsset.GRID_SQUARE_BLANK) {
				// This is a per-board toggle: the first tap slides removeBtn to just below the
				// board, the next slides it back off screen to the right, and so on.
				boolean present = false;

				@Override
				public void onHit() {
					super.onHit();
					// tween type 8 moves the element to an x/y position
					if (!present) {
						Tween.to(removeBtn, 8, 0.5f).target(getX(), getY() - 110)
								.start(Helper.getTweenManager());
						present = true;
					} else {
						Tween.to(removeBtn, 8, 0.5f)
								.target(Helper.getScreenWidth() + 300, getY() - 110).start(Helper.getTweenManager());
						present = false;
					}

				}
			}; 
			addElement(displayBoard);
			displayBoard.addElement(new Character2D(getX() + getW() + 14, getY() + getH() - 10 - 200 + 50, 212, 80,
					getZ() - 1, ConstantAsset.BUTTON_SELECTION));

			TextWrapped alarmText = new TextWrapped(displayBoard.getX() + 10, displayBoard.getY() + displayBoard.getH()
					- 30, 30, 30, displayBoard.getZ() + 1, "alarmText", ConstantAsset.BUTTON_FONT_PATH, "Alarm\n\n"
					+ time, true, displayBoard.getW() - 20, false);
			displayBoard.addElement(alarmText);

			// Starts 300 pixels past the right edge, out of view until the board is tapped.
			removeBtn = new Button(300 + Helper.getScreenWidth(), displayBoard.getY() - 110, 200, 100, getZ(),
					ConstantAsset.GRID_SQUARE_BLANK) {
				@Override
				public void init() {
					super.init();
					TextWrapped t = new TextWrapped(getX(), getY() + getH() / 2 + 10, 25, 25, getZ() + 1,
							"innerbutton", ConstantAsset.BUTTON_FONT_PATH, "Remove", true, getW(), false);
					addElement(t);
					t.setColor(Color.RED);
				}

				@Override
				public void onHit() {
					super.onHit();
					removeAlarm();
				}
			};
			addElement(removeBtn);

		}

	}

	/**
	 * Both slides end by killing their element in the tween callback. The preference change is
	 * flushed after the tweens start.
	 */
	protected void removeAlarm() {
		Preferences prefs = Gdx.app.getPreferences(EGdx.PREF_NAME);
		prefs.putBoolean("setAlarm", false);
		PlatformGridPuzzle.getInstance().osSpecificFunctions.cancelNotification();

		Tween.to(removeBtn, 8, 0.5f).target(Helper.getScreenWidth() + 300).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                removeBtn.die();
            }
        });
		Tween.to(displayBoard, 8, 0.5f).target(Helper.getScreenWidth() + 300, displayBoard.getY()).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                displayBoard.die();
            }
        });

		prefs.flush();
	}

	private void createGameCounterButtons() {
		// The panel sits 170 to the right of the time picker. The boxes are 80 high and pad is 80,
		// so they stack touching: "1" at the top (y+240), "2" at y+160 and "3" at y+80.
		final float panelX = getX() + datePicker.getW() + 170;
		final float pad = 80;
		addElement(new Character2D(panelX - 30, getY() + 50, 210, 310, getZ(), ConstantAsset.BUTTON_SELECTION));

		TextWrapped t = new TextWrapped(panelX - 10, getY() + getH() - 15, 30, 20, getZ() + 1, "gameCountText",
				ConstantAsset.BUTTON_FONT_PATH, "Games", true, 170, false);
		addElement(t);

		counterButtonList = new DateBox[3];

		counterButtonList[0] = new DateBox("1", panelX, getY() + 80 + pad * 2, 150, 80, getZ() + 1, true) {
			@Override
			public void onHit() {
				super.onHit();
				selectGameCount(0);
			}
		};
		addElement(counterButtonList[0]);

		counterButtonList[1] = new DateBox("2", panelX, getY() + 80 + pad, 150, 80, getZ() + 1, true) {
			@Override
			public void onHit() {
				super.onHit();
				selectGameCount(1);
			}
		};
		addElement(counterButtonList[1]);

		counterButtonList[2] = new DateBox("3", panelX, getY() + 80, 150, 80, getZ() + 1, true) {
			@Override
			public void onHit() {
				super.onHit();
				selectGameCount(2);
			}
		};
		addElement(counterButtonList[2]);
		// Selects "1" by default, matching the field's starting value of 1.
		selectGameCount(0);
	}

	/**
	 * The index is 0-based and the stored count is 1-based, so tapping "3" passes 2 and sets
	 * selectedGameCount to 3.
	 */
	private void selectGameCount(int index) {
		for (int i = 0; i < counterButtonList.length; i++) {
			if (index != i)
				counterButtonList[i].deselectMe();
		}
		counterButtonList[index].selectMe();
		selectedGameCount = index + 1;
	}

	private void close() {
		die();
	}

	/**
	 * Slides the window to just past the right edge over 0.8 s, and only then kills it through
	 * close.
	 */
	public void closeMe() {
		bg.die();
		Tween.to(this, 8, 0.8f).target(Helper.getScreenWidth() + 5, getY())
				.start(Helper.getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						close();
					}
				});

	}

	private void createSubmiButton() {
		ButtonGlowRed cancelButton = new ButtonGlowRed(getX() + getW() / 2 - 155, getY() + 10, 150, 50, getZ() + 1,
				ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public void init() {
				super.init();
				TextWrapped t = new TextWrapped(getX(), getY() + 30, 20, 20, getZ() + 1, "innerbutton",
						ConstantAsset.BUTTON_FONT_PATH, "Back", true, getW(), false);
				addElement(t);
			}

			@Override
			public void onHit() {
				super.onHit();
				closeMe();
			}
		};
		addElement(cancelButton);

		ButtonGlowRed submitButton = new ButtonGlowRed(getX() + getW() / 2, 10 + getY(), 150, 50, getZ() + 1,
				ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public void init() {
				super.init();
				TextWrapped t = new TextWrapped(getX(), getY() + 30, 20, 20, getZ() + 1, "innerbutton",
						ConstantAsset.BUTTON_FONT_PATH, "Done", true, getW(), false);
				addElement(t);
			}

			@Override
			public void onHit() {
				super.onHit();
				// Preferences are written and flushed before the platform is asked to set the
				// notification, and the window closes last.
				saveData();
				PlatformGridPuzzle.getInstance().osSpecificFunctions.setPushNotification();
				closeMe();
			}
		};
		addElement(submitButton);
	}

	private void saveData() {
		Preferences prefs = Gdx.app.getPreferences(EGdx.PREF_NAME);
		prefs.putBoolean("setAlarm", true);
		System.err.println("Game count " + selectedGameCount);

		// Hour and minute come from the picker's current selection. These are the keys
		// createDisplay reads back.
		prefs.putInteger("directHour", datePicker.getSelectedData().hour);
		prefs.putInteger("directMinute", datePicker.getSelectedData().minute);
		prefs.putInteger("directGameCount", selectedGameCount);
		prefs.flush();
	}

	private void createTimePicker() {
		addElement(new Character2D(getX() + 10, getY() + 50, 380, 310, getZ(), ConstantAsset.BUTTON_SELECTION));

		TextWrapped t = new TextWrapped(getX() + 50, getY() + getH() - 15, 30, 20, getZ() + 1, "timeText",
				ConstantAsset.BUTTON_FONT_PATH, "Time", true, 300, false);
		addElement(t);

		datePicker = new DatePicker(DatePicker.DatePickerMode.HOUR_MINUTE, getX() + 50, getY() + 75, 300, 250, getZ() + 1);
		addElement(datePicker);
	}

	/**
	 * Fills a horizontal ribbon with the seven weekday boxes, Saturday first. It starts
	 * untouchable under a dark overlay placed 21 z levels above the focused item. Item size ranges
	 * from 55% of the maximum, 55 by 33, up to 100 by 60.
	 */
	private void createDateRibbon() {

		dateRibbon = new Ribbon(Ribbon.RibbonMode.HORIZONTAL, 10f, getX() + 30, getY() + getH() - 210, getW() - 60,
				90f, getZ());
		addElement(dateRibbon);

		dateRibbon.maxWidth = 100;
		dateRibbon.maxHeight = 60;
		dateRibbon.minWidth = dateRibbon.maxWidth * 0.55f;
		dateRibbon.minHeight = dateRibbon.maxHeight * 0.55f;

		dateRibbon.push(new DateBox("SAT", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.push(new DateBox("SUN", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.push(new DateBox("MON", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.push(new DateBox("TUE", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.push(new DateBox("WED", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.push(new DateBox("THU", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.push(new DateBox("FRI", 0, 0, 120, 60, getZ() + 1));
		dateRibbon.enableTouch(false);

		dateRibbonOverlay = new Button(getX() + 30, getY() + getH() - 210, getW() - 60, 90,
				dateRibbon.getFocusedItem().getZ() + 21, "data/gridpuzzle/black_bg.png");
		addElement(dateRibbonOverlay);
	}

	/**
	 * Needs tick, dateRibbon and dateRibbonOverlay built first, since check1.onHit() is called
	 * right away and both handlers use them. "Everyday" locks the ribbon behind the overlay, while
	 * "Select Day" unlocks it and hides the overlay. Either one moves the single tick onto the
	 * tapped box.
	 */
	private void createCheckBoxes() {
		Button check1 = new Button(getX() + 30, getY() + getH() - 110, 50, 50, getZ() + 1,
				ConstantAsset.BUTTON_SELECTION) {
			@Override
			public void onHit() {
				super.onHit();
				tick.activate();
				tick.setX(getX());
				tick.setY(getY());
				dateRibbon.enableTouch(false);
				dateRibbonOverlay.activate();
			}
		};
		addElement(check1);
		check1.onHit();

		Text text = new Text(check1.getX() + check1.getW() + 20, check1.getY() + 35, 25, 25, "checkBoxText1",
				ConstantAsset.BUTTON_FONT_PATH, "Everyday", check1.getZ());
		addElement(text);

		Button check2 = new Button(text.getX() + text.getW() + 70, getY() + getH() - 110, 50, 50, getZ() + 1,
				ConstantAsset.BUTTON_SELECTION) {
			@Override
			public void onHit() {
				super.onHit();
				tick.activate();
				tick.setX(getX());
				tick.setY(getY());
				dateRibbon.enableTouch(true);
				dateRibbonOverlay.deactivate();
			}
		};
		addElement(check2);

		Text text1 = new Text(check2.getX() + check2.getW() + 20, check2.getY() + 35, 25, 25, "checkBoxText2",
				ConstantAsset.BUTTON_FONT_PATH, "Select Day", check1.getZ());
		addElement(text1);
	}

	/**
	 * One shared tick mark, two z levels above the window, hidden until a check box places it.
	 */
	private void createTick() {
		this.tick = new Character2D(0, 0, 50, 50, getZ() + 2, ConstantAsset.GRID_INSIDE);
		addElement(tick);
		tick.deactivate();
	}

}
