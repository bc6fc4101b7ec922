package com.eldelin.expressions.presentation.feedback.viewmodels;

import com.eldelin.expressions.presentation.core.MvvmViewModel;

import io.reactivex.Observable;

/**
 * Contract between the feedback screen and its logic: labels to display, a default rating, and a
 * stream reporting the outcome of sending.
 */
public interface FeedbackViewModel extends MvvmViewModel {

  /** Feedback sending has been successful. */
  int FEEDBACK_SUCCESSFUL = 1;
  /** Feedback sending has failed. */
  int FEEDBACK_FAILURE = 2;
  /** Open the google play for the feedback. */
  int FEEDBACK_GOOGLE_PLAY = 3;

  /** Get the title of the Actionbar. */
  String getActionBarTitle();

  /** Get the intro message of the Feedback screen. */
  String getIntroMessage();

  /** Get the title of the Section to send the email. */
  String getSectionTitle();

  /** Get the hint to be displayed on the Feedback text field. */
  String getFeedbackHint();

  /** Get the title of the Email edit text field. */
  String getEmailTitle();

  /** Get the Sending message text. */
  String getSendingMessage();

  /** Get send button title. */
  String getSendButtonTitle();

  /** Get action send title. */
  String getActionSendTitle();

  /** Get the default rating select for this feedback. */
  int getDefaultRating();

  /** Emits one of the FEEDBACK_* results. */
  Observable<Integer> onFeedback();

  /**
   * Send feedback for processing.
   *
   * @param rating Feedback rating.
   * @param feedbackText Feedback Text.
   * @param emailAddress Email address.
   */
  void sendFeedback(int rating, String feedbackText, String emailAddress);
}
